#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root:
#   bash build/aapt.sh <target dir> <generated R dir>
# 1. Puts each AAR's classes.jar and libs/*.jar (copied to <target>/aars in initialize) into
#    <target>/classes, so the libraries are on the compile and test class paths.
# 2. Links the app's resources with every AAR's resources using Debian's aapt (API 29 framework):
#    R sources for the app and each library package into <generated R dir>,
#    resources into <target>/resources.ap_ (Robolectric reads it through test_config.properties).
set -euo pipefail

target=$(realpath -m "${1:-target}")
gen_r=$(realpath -m "${2:-$target/generated-sources/r}")
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
work=$target/aar-extracted
classes=$target/classes

if ! command -v aapt >/dev/null 2>&1 || [[ ! -f $framework ]]; then
  echo "aapt.sh: installing aapt and android-framework-res"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res
fi

shopt -s nullglob
aar_files=("$aars"/*.aar)
if ((${#aar_files[@]} == 0)); then
  echo "aapt.sh: no AARs in $aars" >&2
  exit 1
fi

# Re-extract when the set of AARs changes (copy-dependencies keeps old file dates, so compare
# names). The list lives in target/classes, so it goes whenever target/classes goes.
stamp=$classes/META-INF/aars.list
extracted=$work/classes.list
wanted=$(printf '%s\n' "${aar_files[@]##*/}" | sort)
if [[ ! -f $stamp || $(cat "$stamp") != "$wanted" ]]; then
  echo "aapt.sh: extracting ${#aar_files[@]} AARs"
  # Remove the class files of the previous set.
  if [[ -f $extracted ]]; then
    (cd "$classes" 2>/dev/null && xargs -d '\n' rm -f < "$extracted") || true
  fi
  rm -rf "$work"
  mkdir -p "$work" "$classes"
  for aar in "${aar_files[@]}"; do
    dir=$work/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $j ]] || continue
      (cd "$classes" && jar xf "$j")
      jar tf "$j" | grep -v '/$' >> "$extracted"
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    # aapt 1 rejects a few constructs of newer library resources:
    if [[ -d $dir/res ]]; then
      # values: <id name="x"/> (lifecycle 2.6, savedstate 1.2) and <attr name="android:x" format=".."/>
      # (constraintlayout: "Attribute android:... has already been defined").
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
      # other XML: forward references to ids (material 1.4 layouts).
      find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  echo "$wanted" > "$stamp"
fi

# Each library's resource dir, and the packages that need an R class (non-empty R.txt).
res_args=()
packages=()
for aar in "${aar_files[@]}"; do
  dir=$work/$(basename "$aar" .aar)
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [[ -n $pkg ]] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
[[ -d src/main/assets ]] && asset_args=(-A src/main/assets)

rm -rf "$gen_r"
mkdir -p "$gen_r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$framework" \
  -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen_r" \
  -F "$target/resources.ap_"
# copy-dependencies never deletes: empty target/aars so that the next build's copy holds exactly
# the AARs the pom names then (a changed version would otherwise leave both in place).
rm -rf "$aars"
echo "aapt.sh: linked the app's resources with $((${#res_args[@]} / 2)) libraries into $target/resources.ap_"

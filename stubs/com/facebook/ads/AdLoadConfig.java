// Stand-in for the ad network SDK (com.facebook.ads), which is not served here: ads are a
// service that is not rebuilt. Only the members this project calls. By default no ad fills:
// every load ends in the listener's onError ("No fill") until a test calls AdFill.setFilled(true).
package com.facebook.ads;

/** What buildLoadAdConfig().withAdListener(..).build() makes: the listener a load reports to. */
public final class AdLoadConfig<L extends AdListener> {
    final L listener;

    AdLoadConfig(L listener) {
        this.listener = listener;
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        Builder() {
        }

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig<L> build() {
            return new AdLoadConfig<L>(listener);
        }
    }
}

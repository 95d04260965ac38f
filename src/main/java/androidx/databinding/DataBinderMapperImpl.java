package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this name. It merges this app's mapper, which in turn
 * brings in the library's base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.seldelia.emre.ringtones.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands layouts to the app's own mapper
 * (com.allara.foodbasics.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, since only the data binding library instantiates it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.allara.foodbasics.DataBinderMapperImpl());
    }
}

/*
 * Stand-in for android.databinding.DataBinderMapperImpl, which the data binding compiler
 * generates for the app module: the merged mapper that DataBindingUtil asks, holding the
 * module's mapper (whose dependencies come with it): com.calnolor.cj_yun's, which brings
 * com.zt.player's.
 */
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calnolor.cj_yun.DataBinderMapperImpl());
    }
}

/*
 * Stand-in for android.databinding.DataBinderMapperImpl, which the data binding compiler
 * generates for the app module: the merged mapper that DataBindingUtil asks, holding the
 * module's mapper (whose dependencies come with it). It holds com.zt.player's until
 * com.calnolor.cj_yun.DataBinderMapperImpl builds (see the README), which then takes its place.
 */
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zt.player.DataBinderMapperImpl());
    }
}

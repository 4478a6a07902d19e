// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): the app-level mapper that the build generates, which DataBindingUtil asks. It
// names the app module's mapper (which brings in its dependencies) and the identity-check SDK's,
// loaded by name when first needed.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("ir.brireto.cashbox");
        addMapper("ir.calrovan.sdk.farashenasa");
    }
}

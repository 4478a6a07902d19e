/*
 * A data binding mapper for a module with no binding layouts of its own. Its layout table is
 * empty, so both getDataBinder overloads return null for every layout id. collectDependencies
 * names the library's base adapters mapper as its only dependency.
 */
package ir.mirrajabi.persiancalendar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and the table is empty, so the tag check
        // never runs.
        if (layoutIds.get(layoutId) > 0) {
          if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns early, before views[0] is read.
        if (views == null || views.length == 0) return null;
        if (layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}

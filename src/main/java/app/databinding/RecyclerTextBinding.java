/*
 * Abstract base exposing a RecyclerView and a title TextView as public final fields. Its inflate
 * helpers inflate the recycler_text layout and cast the resulting binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView title;

    protected RecyclerTextBinding(Object obj, View view, int i, RecyclerView recyclerView, TextView textView) {
        super(obj, view, i);
        this.list = recyclerView;
        this.title = textView;
    }

    public static RecyclerTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        // The default component is fetched and discarded; the overload is always called with a
        // null component object.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z2, null);
    }

    public static RecyclerTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        // The cast relies on the layout's binding being a subclass of this class.
        return (RecyclerTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.recycler_text, viewGroup, z2, obj);
    }
}

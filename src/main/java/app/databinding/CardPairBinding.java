/*
 * Holds direct references to a pair of cards, each with its own image and text, and inflates the
 * card-pair layout into a binding of this type. A subclass passes the six views to the protected
 * constructor, which keeps them in final public fields once the base ViewDataBinding is built.
 * Callers get an instance through either inflate overload, and both end in inflateInternal with
 * the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class CardPairBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView firstCard;
    public final androidx.cardview.widget.CardView secondCard;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final TextView firstText;
    public final TextView secondText;
    
    /**
     * The fields are final, so a null argument leaves that field null for the whole life of the
     * binding.
     */
    protected CardPairBinding(Object bindingComponent, View root, int index, androidx.cardview.widget.CardView firstCard, androidx.cardview.widget.CardView secondCard, android.widget.ImageView firstImage, android.widget.ImageView secondImage, TextView firstText, TextView secondText)
    {
        super(bindingComponent, root, index);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

  public static CardPairBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static CardPairBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast succeeds only when the binding registered for LayoutIds.cardPair is this class or a
    // subclass. With attachToRoot true, LayoutInflater adds the inflated view to root; with false,
    // the caller must attach the binding's root view itself.
    return ((CardPairBinding)inflateInternal(inflater, LayoutIds.cardPair, root, attachToRoot, component));
  }
}

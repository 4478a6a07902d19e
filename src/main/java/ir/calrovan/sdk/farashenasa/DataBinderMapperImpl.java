/*
 * Maps the SDK's layout resource ids to their generated data-binding classes. A static table turns
 * each known layout id into an index from 1 to 18. The single-view getDataBinder looks up that
 * index, checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching binding class. Ids missing from the table yield null, which tells the caller this
 * mapper does not handle the layout. collectDependencies supplies the one further mapper, and the
 * view-array overload only validates the first view's tag before returning null.
 */
package ir.calrovan.sdk.farashenasa;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.DialogGestureTipBinding;
import bindings.DialogManagerAlertBinding;
import bindings.DialogManagerLoadingBinding;
import bindings.DialogManagerPromptBinding;
import bindings.FragmentCameraBinding;
import bindings.FragmentDrawSignatureBinding;
import bindings.FragmentNationalCardBinding;
import bindings.FragmentPlayVideoBinding;
import bindings.FragmentRecordVideoBinding;
import bindings.FragmentSelfieBinding;
import bindings.FragmentSendVideoBinding;
import bindings.FragmentShowPictureBinding;
import bindings.FragmentSignatureBinding;
import bindings.FragmentStartBinding;
import bindings.FragmentUploadBinding;
import bindings.ItemShowErrorBinding;
import bindings.LayoutTipBinding;

import layouts.LayoutIdConstants;

/**
 * The mapper keeps no instance state. Every lookup goes through the shared static layoutIds table,
 * which is filled once when the class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal binding index used below
  public static final SparseIntArray layoutIds = new SparseIntArray(18);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key. The value 0
    // therefore means "not ours" to the checks in both getDataBinder overloads. Adding a layout
    // needs a new unique index here and a matching case in the switch.
    layoutIds.put(LayoutIdConstants.farashenasa_action_layer, 1);
    layoutIds.put(LayoutIdConstants.farashenasa_dialog_gesture_tip, 2);
    layoutIds.put(LayoutIdConstants.farashenasa_dialog_manager_alert, 3);
    layoutIds.put(LayoutIdConstants.farashenasa_dialog_manager_loading, 4);
    layoutIds.put(LayoutIdConstants.farashenasa_dialog_manager_prompt, 5);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_camera, 6);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_draw_signature, 7);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_national_card, 8);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_play_video, 9);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_record_video, 10);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_selfie, 11);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_send_video, 12);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_show_picture, 13);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_signature, 14);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_start, 15);
    layoutIds.put(LayoutIdConstants.farashenasa_fragment_upload, 16);
    layoutIds.put(LayoutIdConstants.farashenasa_item_show_error, 17);
    layoutIds.put(LayoutIdConstants.farashenasa_layout_tip, 18);
  }

  /**
   * Returns a fresh list on each call, holding one instance of the base adapters mapper as this
   * module's only dependency.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id not put into the table comes back as 0. For example, a layout from another
    // module gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A foreign layout's view is
      // never required to carry a tag.
      final Object tag = view.getTag();
      // An untagged view for a known layout fails hard with a RuntimeException rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, the fragment_selfie layout id maps to 11. Case 11 then requires the tag
      // "layout/farashenasa_fragment_selfie_0" and returns a FragmentSelfieBinding.
      switch(localizedLayoutId) {
        case  1: {
          // The check uses equals on the String literal. A tag that is not a String, or names
          // another layout or variant, never matches.
          if("layout/farashenasa_action_layer_0".equals(tag)) {
            // This is the only binding class written fully qualified, because it is not among the
            // imports.
            return new bindings.ActionLayerBinding(bindingComponent, view);
          }
          // A known layout with the wrong tag throws IllegalArgumentException that includes the
          // received tag. Each case ends this way, so no case falls through to the next.
          throw new IllegalArgumentException("The tag for farashenasa_action_layer is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/farashenasa_dialog_gesture_tip_0".equals(tag)) {
            return new DialogGestureTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_dialog_gesture_tip is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/farashenasa_dialog_manager_alert_0".equals(tag)) {
            return new DialogManagerAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_dialog_manager_alert is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/farashenasa_dialog_manager_loading_0".equals(tag)) {
            return new DialogManagerLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_dialog_manager_loading is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/farashenasa_dialog_manager_prompt_0".equals(tag)) {
            return new DialogManagerPromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_dialog_manager_prompt is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/farashenasa_fragment_camera_0".equals(tag)) {
            return new FragmentCameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_camera is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/farashenasa_fragment_draw_signature_0".equals(tag)) {
            return new FragmentDrawSignatureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_draw_signature is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/farashenasa_fragment_national_card_0".equals(tag)) {
            return new FragmentNationalCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_national_card is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/farashenasa_fragment_play_video_0".equals(tag)) {
            return new FragmentPlayVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_play_video is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/farashenasa_fragment_record_video_0".equals(tag)) {
            return new FragmentRecordVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_record_video is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/farashenasa_fragment_selfie_0".equals(tag)) {
            return new FragmentSelfieBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_selfie is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/farashenasa_fragment_send_video_0".equals(tag)) {
            return new FragmentSendVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_send_video is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/farashenasa_fragment_show_picture_0".equals(tag)) {
            return new FragmentShowPictureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_show_picture is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/farashenasa_fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_signature is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/farashenasa_fragment_start_0".equals(tag)) {
            return new FragmentStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_start is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/farashenasa_fragment_upload_0".equals(tag)) {
            return new FragmentUploadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_fragment_upload is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/farashenasa_item_show_error_0".equals(tag)) {
            return new ItemShowErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_item_show_error is invalid. Received: " + tag);
        }
        // This is the highest index in the table. A value above 18 could only come from a new
        // table entry without a matching case, and it would skip the switch and return null.
        case  18: {
          if("layout/farashenasa_layout_tip_0".equals(tag)) {
            return new LayoutTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for farashenasa_layout_tip is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids absent from the table reach this point, since indices 1 to 18 each return or
    // throw inside the switch.
    return null;
  }

  /**
   * This overload receives several root views for one layout and, unlike the single-view form,
   * builds no binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. Tags on the remaining views are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known id whose first view has a tag still ends here with null. An unknown id or a null or
    // empty array also ends with null. The only non-null outcome of this overload is the exception
    // thrown for an untagged first view.
    return null;
  }
}

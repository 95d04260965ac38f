/*
 * Turns a layout resource id and its inflated root view into the generated binding object for that
 * layout. The static block fills layoutIds once, translating each resource id into a small case
 * number. getDataBinder looks that number up, requires the root view to carry a tag, and builds
 * the binding class whose expected tag string equals it. Layouts absent from layoutIds yield null.
 * A known layout whose root view has no tag, or a different tag, fails with an exception rather
 * than returning null.
 */
package com.seldelia.emre.ringtones;

import binding.ActivityMainBindingImpl;
import binding.ActivityRingtoneAlertBindingImpl;
import binding.ActivitySettingBindingImpl;
import binding.ActivitySplashBindingImpl;
import binding.ContentMainBindingImpl;
import binding.DialogExitBindingImpl;
import binding.ItemToneBindingImpl;
import binding.MusicControlsBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves layout resources of this module to their generated binding classes, and delegates other
 * layouts to the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps each layout resource to the internal id used by the switch below.
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder()
        // and its overload treat 0 as "not one of these layouts".
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_ringtone_alert, 2);
        layoutIds.put(R.layout.activity_setting, 3);
        layoutIds.put(R.layout.activity_splash, 4);
        layoutIds.put(R.layout.content_main, 5);
        layoutIds.put(R.layout.dialog_exit, 6);
        layoutIds.put(R.layout.item_tone, 7);
        layoutIds.put(R.layout.music_controls, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call and holds one mapper from the data binding base
        // adapters library, so the capacity of 1 fits that single entry.
        ArrayList<DataBinderMapper> dataBinders = new ArrayList<DataBinderMapper>(1);
        dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dataBinders;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a resource id that the static block never put, so the
        // check below sends any other layout straight to the null return; for example,
        // R.layout.item_tone maps to 7, which selects the item_tone case.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for a layout listed in layoutIds, so views of other layouts
            // never need one.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each case compares against a constant of the form layout/<name>_0, and
                    // calling equals on the constant cannot throw, though a null tag has already
                    // been rejected above.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(mapper, view);
                    }
                    // A view whose tag belongs to another layout ends here, so a mismatch between
                    // the layoutId passed in and the inflated view fails at once instead of
                    // building the wrong binding class.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_ringtone_alert_0".equals(tag)) {
                        return new ActivityRingtoneAlertBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ringtone_alert is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/content_main_0".equals(tag)) {
                        return new ContentMainBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/dialog_exit_0".equals(tag)) {
                        return new DialogExitBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/item_tone_0".equals(tag)) {
                        return new ItemToneBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tone is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/music_controls_0".equals(tag)) {
                        return new MusicControlsBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for music_controls is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, because every case from 1 to 8
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read, so the index below cannot go out
        // of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for a layout listed in layoutIds.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}

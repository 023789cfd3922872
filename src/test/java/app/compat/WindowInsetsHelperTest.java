/*
 * Robolectric tests that call WindowInsetsHelper's static helpers and check their results against
 * the Robolectric application context. The tests cover building insets, making image readers,
 * binding a service through an executor and recording where view attributes came from. The only
 * state the tests share is the static View.sDebugViewAttributes flag, which the attribute test
 * sets and then always resets.
 */
package app.compat;

import static app.compat.WindowInsetsHelper.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.graphics.*;
import android.hardware.HardwareBuffer;
import android.os.*;
import android.view.*;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import service.BoundServiceConnection;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void bottomInsets() {
        // Only the bottom edge should carry the given value, and the other three edges stay zero.
        assertEquals(Insets.of(0, 0, 0, 48), createBottomInsets(48));
    }

    @Test
    public void insetsBuiltWithEachKindAndFromOthers() {
        WindowInsets.Builder b = newInsetsBuilder();
        applySystemWindowInsets(b, Insets.of(1, 0, 0, 0));
        applyStableInsets(b, Insets.of(2, 0, 0, 0));
        applyMandatoryGestureInsets(b, Insets.of(3, 0, 0, 0));
        applySystemGestureInsets(b, Insets.of(4, 0, 0, 0));
        applyTappableElementInsets(b, Insets.of(5, 0, 0, 0));
        // Each insets kind gets a different left value from 1 to 5, so copying through
        // newInsetsBuilderFrom shows that every kind survives the copy and none overwrites
        // another.
        WindowInsets w = newInsetsBuilderFrom(b.build()).build();
        assertEquals(List.of(1, 2, 3, 4, 5), List.of(w.getSystemWindowInsets().left, w.getStableInsets().left,
                w.getMandatorySystemGestureInsets().left, w.getSystemGestureInsets().left, w.getTappableElementInsets().left));
    }

    @Test
    public void imageReaders() {
        var reader = createImageReader(64, 32);
        assertEquals(ImageFormat.PRIVATE, reader.getImageFormat());
        assertEquals(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE, reader.getUsage());
        // The default reader holds 6 images and the limited one holds 4, while a zero width must
        // be rejected.
        assertEquals(6, reader.getMaxImages());
        assertEquals(4, createLimitedImageReader(64, 32).getMaxImages());
        assertThrows(IllegalArgumentException.class, () -> createImageReader(0, 32));
    }

    @Test
    public void bindServiceOnExecutor() {
        var name = new ComponentName(context, "S");
        var binder = new Binder();
        // Registers the binder that the shadow hands back when this component is bound.
        Shadows.shadowOf(context).setComponentNameAndServiceForBindService(name, binder);
        var got = new ArrayList<Object>();
        // The executor records "ran" before it runs the task, so the expected order of "ran" then
        // binder proves the connection callback went through the given executor.
        assertTrue(bindServiceWithExecutor(context, new Intent().setComponent(name), r -> {
            got.add("ran");
            r.run();
        }, new BoundServiceConnection() {
            public void onServiceConnected(ComponentName n, IBinder service) { got.add(service); }
            public void onServiceDisconnected(ComponentName n) { }
        }));
        assertEquals(List.of("ran", binder), got);
    }

    @Test
    public void savesAttributesOfBothViews() {
        // Views record attribute sources only while this flag is true, and the finally block
        // clears it for the other tests.
        View.sDebugViewAttributes = true;
        try {
            int[] attrs = {android.R.attr.gravity, android.R.attr.focusable};
            var a = context.obtainStyledAttributes(null, attrs, 0, android.R.style.Widget_Button);
            var layout = new CoordinatorLayout(context);
            var view = new RecyclerView(context);
            saveCoordinatorLayoutAttributes(layout, context, attrs, null, a);
            saveRecyclerViewAttributes(view, context, attrs, null, a, 0);
            for (View v : new View[] {layout, view}) {
                for (int attr : attrs) {
                    // Both attributes resolve from the Widget_Button default style, so both views
                    // must map each one to that style.
                    assertEquals(android.R.style.Widget_Button, (int) v.getAttributeSourceResourceMap().get(attr));
                }
            }
        } finally {
            View.sDebugViewAttributes = false;
        }
    }
}

/*
 * Static wrappers around Android platform calls that build WindowInsets from chosen inset types,
 * create GPU-sampled private-format ImageReaders, bind a service with callbacks on an executor,
 * and record styleable attribute data on two AndroidX views. Callers get a builder from
 * newInsetsBuilder or newInsetsBuilderFrom, pass it to any of the apply methods, then build it
 * themselves. The helpers keep no state.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executor;

import service.BoundServiceConnection;

public abstract class WindowInsetsHelper {

    public static Insets createBottomInsets(int bottom) {
        // Sets only the bottom edge, so createBottomInsets(48) gives left, top and right of 0 and
        // a bottom of 48.
        return Insets.of(0, 0, 0, bottom);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from the given insets' values, so later apply calls override only the inset types
     * they set.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static ImageReader createImageReader(int width, int height) {
        // ImageFormat.PRIVATE leaves the buffer layout to the device, and the usage flag lets
        // acquired frames be sampled by the GPU. Up to 6 images may be acquired at once.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 6, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static ImageReader createLimitedImageReader(int width, int height) {
        // Same as createImageReader, but at most 4 images can be held at once.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, Executor executor, BoundServiceConnection serviceConnection) {
        // BIND_AUTO_CREATE starts the service if it is not running, and connection callbacks run
        // on the given executor. The call returns false when the bind cannot be made.
        return context.bindService(intent, Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES, executor, serviceConnection);
    }

    public static void noOp() {
    }

    public static void saveCoordinatorLayoutAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a) {
        // 2130903353: default style attribute resource id
        layout.saveAttributeDataForStyleable(context, attrs, set, a, 2130903353, 0);
    }

    public static void saveRecyclerViewAttributes(RecyclerView view, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyle) {
        // Unlike the CoordinatorLayout variant, the caller supplies the default style attribute
        // here.
        view.saveAttributeDataForStyleable(context, attrs, set, a, defStyle, 0);
    }
}

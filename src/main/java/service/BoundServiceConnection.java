package service;

import android.content.ServiceConnection;

/**
 * The connection handed to WindowInsetsHelper.bindServiceWithExecutor.
 */
public interface BoundServiceConnection extends ServiceConnection {
}

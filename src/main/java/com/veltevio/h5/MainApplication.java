package com.veltevio.h5;

import android.app.Application;

/**
 * Base application of the game shell.
 */
public class MainApplication extends Application {
}

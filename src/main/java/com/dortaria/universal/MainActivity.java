package com.dortaria.universal;

import android.app.Activity;

/** The screen a tapped reminder opens. */
public class MainActivity extends Activity {
}

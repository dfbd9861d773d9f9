// Stand-in for BackgroundLibrary (not served): inject() is called before an activity inflates its layout; no bl_ attributes are used here, so it only returns the activity's inflater.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}

// Stand-in for AndroidAutoSize (not served): scales the mm unit so the design width fills the screen width.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        UnitsManager units = config.getUnitsManager();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (units.getSupportSubunits() == Subunits.MM && units.getDesignWidth() > 0) {
            metrics.xdpi = metrics.widthPixels * 25.4f / units.getDesignWidth();
        }
        if (config.isExcludeFontScale()) {
            metrics.scaledDensity = metrics.density;
        }
    }
}

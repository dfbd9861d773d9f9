// Stand-in for AndroidAutoSize (not served): the design size and the secondary unit in use.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private float designWidth;
    private float designHeight;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }

    public float getDesignWidth() {
        return designWidth;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}

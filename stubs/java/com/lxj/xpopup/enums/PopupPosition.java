// Stand-in for XPopup (not served): where an anchored popup opens relative to its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}

// Stand-in for XPopup (not served): the type a popup may return for its show/dismiss animation; popups here show and dismiss without one.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}

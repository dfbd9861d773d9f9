// Stand-in for Matisse (not served): the settings of the current pick, read by the picker screen.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;

public class SelectionSpec {

    public static List<Filter> filters = new ArrayList<>();
}

// Stand-in for Matisse (not served): a check run on each picked file of the types it names.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    public boolean needFiltering(Item item) {
        return constraintTypes().contains(MimeType.of(item.mimeType));
    }
}

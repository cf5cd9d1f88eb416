package com.lanriza.clean.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.TodoItem;
import com.lanriza.clean.entity.item.ItemFactory;

import java.util.List;

public class VGarbageGeneralScanTodoList extends VTodoList<GarbageType> {
    public VGarbageGeneralScanTodoList(Context context) {
        super(context);
        init();
    }

    public VGarbageGeneralScanTodoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VGarbageGeneralScanTodoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Cache maps to row 0, through to Memory at row 5. Any unlisted type falls back to row 0,
        // so completing it would mark the Cache row.
        setDpConvert(dataType -> {
            switch (dataType) {
                case Cache:
                    return 0;
                case Uninstall:
                    return 1;
                case RootLogJunks:
                    return 2;
                case Ad:
                    return 3;
                case Apk:
                    return 4;
                case Memory:
                    return 5;
            }
            return 0;
        });
    }

    public void setData() {
        List<TodoItem> todos = ItemFactory.createGarbageScanTodoList();
        // The factory list must be non-empty, or get(0) throws.
        todos.get(0).setScanning(true);
        setData(todos);
    }


}

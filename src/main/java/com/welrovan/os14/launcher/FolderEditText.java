/*
 * Text field for a folder's name. showSoftInputFromWindow focuses it and forces the soft keyboard
 * visible, a back key press ends name editing on the folder, and losing focus hides the keyboard
 * again. setFolder must be called before a back key reaches the field, because the back handler
 * uses the folder without a null check.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

//文件夹名称输入框
public class FolderEditText extends EditText {
    private Folder mFolder;
    private Activity activity;

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setFolder(final Folder folder) {
        mFolder = folder;
    }

    //获取焦点并显示软键盘
    public final void showSoftInputFromWindow(final Launcher launcher) {
        // The launcher is kept so the focus-loss handler can reset the keyboard mode later. Until
        // this call it is null, and that reset is skipped.
        activity = launcher;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        //始终显示输入法
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //返回键被按下,结束文件夹名称编辑
            mFolder.doneEditingFolderName();
        }
        // The back event still goes on to the default handling, so ending the edit does not
        // consume it.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            //焦点丢失后,隐藏键盘
            if (activity != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}

package com.welrovan.os14.launcher;

final class FolderSpringLoadRunnable implements Runnable {
 final Launcher launcher;

 FolderSpringLoadRunnable(Launcher launcher) {
     this.launcher = launcher;
 }

 @Override
 public final void run() {
     Launcher launcher2 = launcher;
     // Spring-loaded mode is entered only while a drag is still in progress, and the folder is
     // closed right after.
     if (launcher2.getDragController().isDragging()) {
         launcher2.enterSpringLoadedDragMode();
         launcher2.closeFolder();
     }
 }
}

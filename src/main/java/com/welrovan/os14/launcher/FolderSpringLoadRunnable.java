/*
 * Deferred task that, if a drag is still in progress when it runs, puts the launcher into
 * spring-loaded drag mode and then closes the folder.
 */
package com.welrovan.os14.launcher;

final class FolderSpringLoadRunnable implements Runnable {
 final Launcher launcher;

 FolderSpringLoadRunnable(Launcher launcher) {
     this.launcher = launcher;
 }

 @Override
 public final void run() {
     if (launcher.getDragController().isDragging()) {
         launcher.enterSpringLoadedDragMode();
         launcher.closeFolder();
     }
 }
}

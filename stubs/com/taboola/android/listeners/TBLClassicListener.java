/*
 * Stand-in for the Taboola SDK's classic-widget listener, which no registry here serves. The ad
 * service is not rebuilt: app.listener.ClassicAdListener only extends it.
 */
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
}

/*
 * Stand-in for EasyFloat 1.3.x's ShowPattern (com.lzf.easyfloat, served by no registry): when a
 * float window is meant to be visible. Only FOREGROUND is named by this app; this stand-in keeps
 * the value on the builder and does not track the app going to the background.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND
}

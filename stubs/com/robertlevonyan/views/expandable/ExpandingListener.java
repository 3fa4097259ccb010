// Replacement for the Expandable view library (not served by the registries here): its listener.
package com.robertlevonyan.views.expandable;

public interface ExpandingListener {
    void onExpanded();

    void onCollapsed();
}

/*
 * Callback for a menu load: it receives the menu on success, or a message on failure.
 */
package com.bravalia.hindicalender.menu;

public interface MenuDataListener {
    void onMenuDataReceived(MenuData menuData);

    void onFailure(String msg);
}

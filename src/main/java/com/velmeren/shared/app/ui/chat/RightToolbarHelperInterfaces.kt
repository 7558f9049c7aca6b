/*
 * Groups marker interfaces for right-hand toolbar text buttons, with no members declared.
 */
package com.velmeren.shared.app.ui.chat

interface RightToolbarHelperInterfaces {
    interface RightTextBtn
}

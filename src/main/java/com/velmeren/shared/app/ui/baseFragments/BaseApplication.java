/*
 * Application type for this package that adds nothing to GeneralBaseApplication.
 */
package com.velmeren.shared.app.ui.baseFragments;

import com.velmeren.shared.app.base.GeneralBaseApplication;

public class BaseApplication extends GeneralBaseApplication
{
}

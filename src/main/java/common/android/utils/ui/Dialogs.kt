package common.android.utils.ui

import common.android.utils.ui.components.CustomDialog

/*
 * DialogFactory's dialogs as top-level functions for Kotlin callers. As there, the dialogs are
 * built but not shown.
 */

fun createErrorDialog(): CustomDialog = DialogFactory.createErrorDialog()

fun createErrorDialog(errorMessage: String): CustomDialog = DialogFactory.createErrorDialog(errorMessage)

fun createSuccessDialog(description: String?, title: String?): CustomDialog =
    DialogFactory.createSuccessDialog(description, title)

/**
 * OK dismisses the dialog and then runs onPositiveButtonClick.
 */
fun createSuccessDialogWithCallback(description: String?, onPositiveButtonClick: (() -> Unit)? = null): CustomDialog =
    DialogFactory.createSuccessDialogWithCallback(description, successHandler = onPositiveButtonClick)

package com.velmeren.shared.app.sound

/**
 * A sound the app plays; each kind of screen has its own enum of them.
 */
interface GeneralSoundTypes

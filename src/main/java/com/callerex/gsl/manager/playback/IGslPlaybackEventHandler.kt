/*
 * Marker type for playback event listeners; declares nothing beyond IGslEventHandler.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.IGslEventHandler

interface IGslPlaybackEventHandler : IGslEventHandler

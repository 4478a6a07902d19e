package utils

import android.content.Context
import java.io.File

/** Where the SDK keeps what a check captures, in the app's cache. */
private fun Context.captureDir(): File = File(cacheDir, "farashenasa").apply { mkdirs() }

fun Context.signatureFile(): File = File(captureDir(), "signature.png")

fun Context.selfieFile(): File = File(captureDir(), "selfie.jpg")

fun Context.videoFile(): String = File(captureDir(), "video.mp4").path

fun signatureTempFile(context: Context): File = context.signatureFile()

fun selfieTempFile(context: Context): File = context.selfieFile()

fun getVideoFilePath(context: Context): String = context.videoFile()

/*
 * Shows the user's recorded video for review beside up to three gesture images fetched from the
 * server. From here the user either goes on to the upload screen or goes back, which discards the
 * recording. bindData wires the buttons, binds the view state and gesture description, and builds
 * the player the first time a recorded video exists. playerInitialized guards every use of the
 * lateinit player. releasePlayer is reached from onDestroyView and from deleteRecordedVideo, frees
 * the player at most once, and lets a recreated view build a new one.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import zg.VerificationDirections as UploadDirections
import base.BaseFragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import config.ApiConstants
import databinding.FarashenasaFragmentPlayVideoBinding
import utils.autoCleared
import utils.navigateTo
import utils.videoFile
import java.io.File

internal class PlayVideoFragment : BaseFragment() {

    private var binding: FarashenasaFragmentPlayVideoBinding by autoCleared()

    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaDataSourceFactory: DefaultDataSourceFactory
    /**
     * True only between building the player and releasing it; reading player while false would
     * throw.
     */
    private var playerInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FarashenasaFragmentPlayVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    override fun onDestroyView() {
        // Released before super so the player does not outlive the view it is attached to.
        releasePlayer()
        super.onDestroyView()
    }

    override fun shouldShowToolbar(): Boolean = false

    private fun onBackClicked(view: View) {
        // Going back deletes the recording and frees the player before leaving.
        deleteRecordedVideo()
        navController().navigateUp()
    }

    private fun onUploadClicked(view: View) {
        navController().navigateTo(UploadDirections.actionGlobalUploadFragment(), poPopTo = true)
    }

    private fun loadGestureImage(path: String, imageView: AppCompatImageView) {
        Glide.with(requireContext())
            .load("${ApiConstants.BASE_URL}/$path")
            .skipMemoryCache(true)
            .into(imageView)
    }

    private fun bindData() {
        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnUpload.setOnClickListener { onUploadClicked(it) }
        binding.setViewState(viewModel().viewState)
        val gesture = viewModel().gestureResult.value?.data
        binding.setDescription(gesture?.info?.text)
        gesture?.gestureList?.gestures?.let {
            // Each of the first three gestures fills its own image view, and an empty path leaves
            // that view unloaded. The leading character is dropped: path "/a/b" becomes
            // "a/b/1.png", requested as BASE_URL/a/b/1.png.
            if (0 < it[0].path.length) {
                val gesturePath = it[0].path
                loadGestureImage(gesturePath.subSequence(1, gesturePath.length).toString() + "/1.png", binding.ivGestureOne)
            }
            if (0 < it[1].path.length) {
                val gesturePath = it[1].path
                loadGestureImage(gesturePath.subSequence(1, gesturePath.length).toString() + "/1.png", binding.ivGestureTwo)
            }
            if (0 < it[2].path.length) {
                val gesturePath = it[2].path
                loadGestureImage(gesturePath.subSequence(1, gesturePath.length).toString() + "/1.png", binding.ivGestureThree)
            }
        }
        // With no recorded video in the view model, the elvis branch deletes any file left at
        // videoFile instead of building a player.
        viewModel().recordedVideo?.let { recordedFile ->
            if (!playerInitialized) {
                playerInitialized = true
                player = SimpleExoPlayer.Builder(requireContext()).build()
                binding.playerView.setShutterBackgroundColor(0)
                binding.playerView.player = player
                binding.playerView.requestFocus()
            }
            mediaDataSourceFactory = DefaultDataSourceFactory(requireContext())
            val videoSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(recordedFile.path)))
            // Passing true resets the position to the start of the new source; with playWhenReady
            // false the player is prepared but stays paused.
            player.setMediaSource(videoSource, true)
            player.setPlayWhenReady(false)
            player.prepare()
        }
            ?: deleteRecordedVideo()
    }

    private fun releasePlayer() {
        if (playerInitialized) {
            playerInitialized = false
            player.release()
        }
    }

    private fun deleteRecordedVideo() {
        // The file is removed only if it exists, but the player is released either way.
        val videoFile = File(requireContext().videoFile())
        if (videoFile.exists())
            videoFile.delete()
        releasePlayer()
    }
}

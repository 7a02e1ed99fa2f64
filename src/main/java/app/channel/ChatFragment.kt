package app.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.Q_2
import androidx.lifecycle.lifecycleScope
import app.di.AppGraph
import binding.MessageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.ChannelMessage
import widget.AudioView

/**
 * A chat's voice message player: play fetches the message (once) and plays its audio, pause
 * stops it, the bar seeks (resuming after a drag that paused it), the label shows the time left.
 */
class ChatFragment : Fragment() {
    @JvmField
    var contentView: View? = null

    /** Set when a drag on the bar paused playback, so the seek resumes it. */
    @JvmField
    var resumeAfterSeek = false

    @JvmField
    var messageRepository: MessageRepository = AppGraph.get(MessageRepository::class.java)

    @JvmField
    var lifecycleOwner: LifecycleOwner = this

    @JvmField
    var messageData: Q_2<ChannelMessage>? = null

    private var playerReady = false

    private val binding = MessageBinding()

    /** Plays the fetched message's audio once the player has prepared it. */
    @JvmField
    val messageObserver = Observer<ChannelMessage> { message ->
        val audio = audioView ?: return@Observer
        val url = message.audioUrl ?: return@Observer
        playerReady = false
        audio.mediaPlayer.reset()
        audio.mediaPlayer.setDataSource(url)
        audio.mediaPlayer.prepareAsync()
    }

    private val audioView: AudioView? get() = contentView as AudioView?

    private val tick = object : Runnable {
        override fun run() {
            val audio = audioView ?: return
            if (audio.mediaPlayer.isPlaying) {
                audio.audioProgress.progress = audio.mediaPlayer.currentPosition
                audio.postDelayed(this, 200)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val audio = AudioView(inflater.context)
        contentView = audio
        val args = requireArguments()
        binding.message = ChannelMessage(args.getString(ARG_ID).orEmpty(), args.getString(ARG_AUDIO_URL))
        audio.playButton.setOnClickListener(ChannelClickListener(this, binding, 0))
        audio.pauseButton.setOnClickListener {
            audio.mediaPlayer.pause()
            audio.post(AudioProgressUpdater(this, 0))
        }
        audio.audioProgress.setOnSeekBarChangeListener(AudioSeekBarListener(this))
        audio.mediaPlayer.setOnPreparedListener { player ->
            playerReady = true
            audio.audioProgress.max = player.duration
            audio.post(AudioProgressUpdater(this, 3))
            play()
        }
        audio.mediaPlayer.setOnSeekCompleteListener {
            if (resumeAfterSeek) {
                resumeAfterSeek = false
                play()
            }
        }
        audio.mediaPlayer.setOnCompletionListener { audio.post(AudioProgressUpdater(this, 3)) }
        return audio
    }

    override fun onDestroyView() {
        audioView?.mediaPlayer?.release()
        playerReady = false
        contentView = null
        super.onDestroyView()
    }

    /** Plays at once when the audio is ready, else fetches the message first. */
    fun onMessageClicked(message: ChannelMessage?) {
        if (playerReady) {
            play()
            return
        }
        if (message == null) return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ObserveLifecycleCoroutine(this, message, null) as
            suspend CoroutineScope.() -> Unit)
    }

    /** Chat [id] was synced: the message is fetched again before it next plays. */
    fun refresh(id: String) {
        playerReady = false
    }

    private fun play() {
        val audio = audioView ?: return
        audio.mediaPlayer.start()
        audio.post(AudioProgressUpdater(this, 1))
        audio.post(tick)
    }

    companion object {
        const val ARG_ID = "message_id"
        const val ARG_AUDIO_URL = "audio_url"

        @JvmStatic
        fun isPlayerReady(fragment: ChatFragment): Boolean = fragment.playerReady

        fun newInstance(message: ChannelMessage) = ChatFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ID, message.id)
                putString(ARG_AUDIO_URL, message.audioUrl)
            }
        }
    }
}

/*
 * Coroutine body that sets up the activity's MediaRecorder to record to filePath and starts it,
 * showing a snackbar and resetting the recorder if preparing or starting fails.
 */
package app.channel;

import android.media.MediaRecorder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import com.quaranix.messenger.android.R;

public final class StartRecordingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String filePath;
    public final ChannelActivity activity;

    public StartRecordingCoroutine(ChannelActivity channelActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = channelActivity;
        this.filePath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new StartRecordingCoroutine(this.activity, this.filePath, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        StartRecordingCoroutine startRecordingCoroutine = (StartRecordingCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        startRecordingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        KProperty[] properties = ChannelActivity.delegatedProperties;
        MediaRecorder mediaRecorder = this.activity.getMediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and file, all
        // before prepare. Source 1 is MIC, format 2 is MPEG_4 and encoder 3 is AAC.
        mediaRecorder.setAudioSource(1);
        mediaRecorder.setOutputFormat(2);
        // Mono at 44100 Hz, encoded at 96000 bits per second.
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setAudioSamplingRate(44100);
        mediaRecorder.setAudioEncodingBitRate(96000);
        mediaRecorder.setAudioEncoder(3);
        this.activity.getMediaRecorder().setOutputFile(this.filePath);
        // Only prepare and start are inside the try; an exception from the setup calls above goes
        // to the caller.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            this.activity.showSnackbar(R.string.chat_recording_failed);
            // reset returns the recorder to its initial state, so a later attempt has to configure
            // it again.
            this.activity.getMediaRecorder().reset();
        }
        return Unit.INSTANCE;
    }
}

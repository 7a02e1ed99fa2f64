package app.channel

import app.data.model.Attachment

/** An attachment the user asked to download, kept until its download is known. */
class SharedAttachment(val attachment: Attachment)

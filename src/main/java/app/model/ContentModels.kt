package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// Content models that only their companion holders (ConstantHolder, DurationSerializer, ...) name:
// no code reads their members, so they carry none beyond what their callers build.

@Serializable
class Constant {
    companion object {
        @JvmField
        val DEFAULT = Constant()
    }
}

@Serializable
class Duration

@Serializable
class File

@Serializable
class Element

@Serializable
class Geometry

@Serializable
class ImageInfo

@Serializable
class Media

@Serializable
class Mention

@Serializable
class Message

@Serializable
class Node

@Serializable
class Page

@Serializable
class Poll

@Serializable
class Record

@Serializable
class Section

@Serializable
class Shape

@Serializable
class Style

@Serializable
class Video

/** A pair of texts (e.g. a title and its subtitle). */
@Serializable
data class TextPair(val first: String, val second: String)

@Serializable
data class TextPairHolder(val text: TextPair)

/** A space: its texts, its items and when it was last changed. */
@Serializable
data class Space(
    val texts: TextPairHolder,
    val items: List<String>,
    val timestamp: app.time.Timestamp,
)

object ConstantSerializer : KSerializer<Constant> by Constant.serializer()
object ElementSerializer : KSerializer<Element> by Element.serializer()
object RecordSerializer : KSerializer<Record> by Record.serializer()
object DurationSerializerImpl : KSerializer<Duration> by Duration.serializer()
object FileSerializerImpl : KSerializer<File> by File.serializer()
object GeometrySerializerImpl : KSerializer<Geometry> by Geometry.serializer()
object ImageInfoSerializer : KSerializer<ImageInfo> by ImageInfo.serializer()
object MediaSerializerImpl : KSerializer<Media> by Media.serializer()
object MentionSerializerImpl : KSerializer<Mention> by Mention.serializer()
object MessageSerializerImpl : KSerializer<Message> by Message.serializer()
object NodeSerializerImpl : KSerializer<Node> by Node.serializer()
object PageSerializerImpl : KSerializer<Page> by Page.serializer()
object PollSerializerImpl : KSerializer<Poll> by Poll.serializer()
object SectionSerializerImpl : KSerializer<Section> by Section.serializer()
object ShapeSerializerImpl : KSerializer<Shape> by Shape.serializer()
object StyleSerializerImpl : KSerializer<Style> by Style.serializer()
object VideoSerializerImpl : KSerializer<Video> by Video.serializer()
object SpaceSerializerImpl : KSerializer<Space> by Space.serializer()

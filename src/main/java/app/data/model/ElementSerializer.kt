package app.data.model

/** An element of a widget's settings list (app.model's ElementSerializer: its fields are in no file). */
typealias ElementSerializer = app.model.ElementSerializer

/** A file of a widget's settings (app.model's FileSerializerImpl). */
typealias FileSerializer = app.model.FileSerializerImpl

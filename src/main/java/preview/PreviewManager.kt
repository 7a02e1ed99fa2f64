package preview

/** Shows a widget's picture full size: the image widget is handed one, the picture opens through the navigator. */
class PreviewManager

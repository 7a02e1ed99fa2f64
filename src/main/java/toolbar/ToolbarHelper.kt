package toolbar

/** The toolbar helper a screen may keep (the group name screen keeps none). */
class ToolbarHelper

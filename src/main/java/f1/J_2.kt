package f1

/** Compose's Shape with createOutline under its shrunk name j (size packed in a Long). */
interface J_2 {
    fun j(size: Long, layoutDirection: V1.m_2, density: V1.c_2): F_2
}

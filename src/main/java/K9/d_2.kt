package K9

/** gms Tasks' OnCompleteListener with its task under the shrunk name h_2. */
interface d_2 {
    fun onComplete(task: h_2)
}

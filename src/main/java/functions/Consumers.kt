package functions

/** RxJava's Function shape: maps a value. */
interface ConsumerWithMapping {
    fun apply(p0: Any): Any?
}

/** RxJava's Consumer shape: takes a value. */
interface FunctionConsumer {
    fun accept(p0: Any?)
}

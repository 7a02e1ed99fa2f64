package app.data.model

/** Whether the server has a message yet. */
enum class DeliveryStatus { PENDING, DELIVERED }

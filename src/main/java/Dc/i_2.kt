package Dc

/** ktor's HttpRequestData under its shrunk name. */
typealias i_2 = io.ktor.client.request.HttpRequestData

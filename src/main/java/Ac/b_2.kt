package Ac

/** ktor's parameterized Authorization header (HttpAuthHeader.Parameterized) under its shrunk name. */
typealias b_2 = io.ktor.http.auth.HttpAuthHeader.Parameterized

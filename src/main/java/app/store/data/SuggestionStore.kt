/*
 * Gives suggest.SuggestionStore a name inside the app.store.data package.
 */
package app.store.data

typealias SuggestionStore = suggest.SuggestionStore

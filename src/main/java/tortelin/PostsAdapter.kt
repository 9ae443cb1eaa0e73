/*
 * The Complete preview's grid of posts: one delegate, items keyed by their position number.
 */
package tortelin

class PostsAdapter(delegate: PostItemDelegate) : DelegateAdapter<PostItem>(byKey { it.number }, delegate)

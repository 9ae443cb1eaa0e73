/*
 * Builds a Moshi instance that decodes and encodes Item JSON polymorphically. It picks the
 * concrete class by the "type" field. Each label is the name of a LayerKind constant, so the JSON
 * value must match that constant name exactly. The labels and classes are kept in two parallel
 * lists, so the order of adds pairs each label with its class. Element is then added through
 * withSubtype.
 */
package tortelin;

import com.drasaro.tortelin.domain.templates.model.Background;
import com.drasaro.tortelin.domain.templates.model.Element;
import com.drasaro.tortelin.domain.templates.model.Image;
import com.drasaro.tortelin.domain.templates.model.Item;
import com.drasaro.tortelin.domain.templates.model.Overlay;
import com.drasaro.tortelin.domain.templates.model.Text;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TemplateMoshiProvider implements Factory {
  public final TemplatesModule source;

  public TemplateMoshiProvider(TemplatesModule module) {
    this.source = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(this.source);
    Moshi.Builder builder = new Moshi.Builder();
    List initialLabels = Collections.emptyList();
    List initialTypes = Collections.emptyList();
    String label = LayerKind.background.name();
    Objects.requireNonNull(label, "label == null");
    // The duplicate checks guard against two LayerKind names colliding; with the constants used
    // here each label is distinct, so none of these throws.
    if (initialLabels.contains(label)) {
      throw new IllegalArgumentException("Labels must be unique.");
    } else {
      List labels = new ArrayList(initialLabels);
      labels.add(label);
      List types = (new ArrayList(initialTypes));
      types.add(Background.class);
      label = LayerKind.image.name();
      Objects.requireNonNull(label, "label == null");
      if (labels.contains(label)) {
        throw new IllegalArgumentException("Labels must be unique.");
      } else {
        labels.add(label);
        types.add(Image.class);
        label = LayerKind.text.name();
        Objects.requireNonNull(label, "label == null");
        if (labels.contains(label)) {
          throw new IllegalArgumentException("Labels must be unique.");
        } else {
          labels.add(label);
          types.add(Text.class);
          label = LayerKind.overlay.name();
          Objects.requireNonNull(Overlay.class, "subtype == null");
          Objects.requireNonNull(label, "label == null");
          if (labels.contains(label)) {
            throw new IllegalArgumentException("Labels must be unique.");
          } else {
            labels.add(label);
            types.add(Overlay.class);
            // of() sets no fallback adapter, so a "type" value outside the five
            // labels gets no default mapping.
            PolymorphicJsonAdapterFactory factory = PolymorphicJsonAdapterFactory.of(Item.class, "type");
            for (int i = 0; i < labels.size(); i++) {
              factory = factory.withSubtype((Class) types.get(i), (String) labels.get(i));
            }
            factory = factory.withSubtype(Element.class, LayerKind.element.name());
            // Added after earlier added factories but ahead of Moshi's built-in adapters.
            return builder.add(factory).build();
          }
        }
      }
    }
  }
}
